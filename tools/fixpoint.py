#!/usr/bin/env python3
"""Maintainer helper (not used by the build): find the largest set of sources that compiles.

usage: tools/fixpoint.py [--keep]
Starts from compile-excludes.txt with every listed file taken back in (--keep: with the list as
it is), runs
`mvn test-compile`, adds each file that kotlinc or javac reports an error in to the list, and repeats
until the build compiles. Lines of the list that carry a comment (a reason) are kept as they are.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "compile-excludes.txt")
SRC = "src/main/java/"
KT = re.compile(r"^(?:e: |\[ERROR\] )(?:file://)?(\S+?\.kt):\d+")
JV = re.compile(r"^\[ERROR\] (\S+?\.java):\[\d+")

def read_list():
    head, pinned, plain = [], [], []
    for line in open(LIST).read().splitlines():
        s = line.strip()
        if not s or s.startswith("#"):
            head.append(line)
        elif "#" in s:
            pinned.append(line)
        else:
            plain.append(s)
    return head, pinned, plain

def write_list(head, pinned, files):
    with open(LIST, "w") as f:
        f.write("\n".join(head + pinned + sorted(files)) + "\n")

def errors(out):
    bad = set()
    for line in out.splitlines():
        m = KT.match(line) or JV.match(line)
        if m:
            p = m.group(1)
            i = p.find("src-included/")
            j = p.find("test-included/")
            if i >= 0:
                bad.add(p[i + len("src-included/"):])
            elif j >= 0:
                bad.add("src/test/java/" + p[j + len("test-included/"):])
            else:
                print("error outside the mirrored sources:", line, file=sys.stderr)
    return bad

def main():
    head, pinned, plain = read_list()
    excluded = set(plain) if "--keep" in sys.argv else set()
    retried = False
    for n in range(1, 60):
        write_list(head, pinned, excluded)
        r = subprocess.run(["mvn", "-B", "-o", "-q", "test-compile",
                            "-Dmaven.compiler.showWarnings=false"], cwd=ROOT,
                           stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
        if r.returncode == 0:
            print(f"round {n}: compiles; {len(excluded)} files left out")
            return 0
        bad = errors(r.stdout) - excluded
        print(f"round {n}: {len(bad)} more files with errors")
        if not bad:
            if n > 1 and not retried:  # a compiler crash on stale output: try once more
                retried = True
                continue
            print(r.stdout[-4000:])
            return 1
        excluded |= bad
    return 1

if __name__ == "__main__":
    sys.exit(main())
